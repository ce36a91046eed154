/*
 * Creates a bare container in code and places the challenge answer fragment in it.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment

/** Hosts the answer page of the 1000-level challenge (AnswerIdiomThousandFragment). */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs a fixed id so that a restored fragment finds its place after
        // recreation.
        setContentView(FrameLayout(this).apply { id = R.id.answer_qy_container })
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing would swap it for a new instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.answer_qy_container, AnswerIdiomThousandFragment())
                .commit()
        }
    }
}
