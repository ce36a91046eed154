// Stand-in for JetpackMvvm's EventLiveData (library not served): a LiveData for one-off events.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData whose values are events: an observer added after a value was set does not get
 * that old value, only the ones set from then on.
 */
open class EventLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    /** Observes the events set from now on while the fragment's view exists. */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        val since = version
        observe(fragment.viewLifecycleOwner, VersionedObserver(since, observer))
    }

    private inner class VersionedObserver(private val since: Int, private val observer: Observer<T>) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > since) observer.onChanged(value)
        }
    }
}
