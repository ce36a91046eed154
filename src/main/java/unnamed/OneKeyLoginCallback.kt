package unnamed

/** The owner of a [OneKeyLoginModel]: it gets the model's answer under [OneKeyLoginModel.code]. */
interface OneKeyLoginCallback : ModelCallback<Any>
