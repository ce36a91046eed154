package unnamed

/** The walk home page as its presenter knows it: the same listener its list view talks to. */
interface ViewListener : HomeStepListener
