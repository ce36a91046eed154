// Stand-in for JetpackMvvm's BaseViewModel (library not served): the plain view model the app's view models extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/** The app's view-model base; instantiable itself (a fragment may use it as its own view model). */
open class BaseViewModel : ViewModel()
