package com.garrilix.answer.fragment

import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment

/** The idiom answer page outside the challenge: the same page as the challenge's, AnswerIdiomThousandFragment. */
typealias AnswerIdiomNewFragment = AnswerIdiomThousandFragment
