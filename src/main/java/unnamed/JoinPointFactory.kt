package unnamed

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.Signature
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.runtime.reflect.Factory

/**
 * Builds AspectJ join points for the advice that the code calls by hand (no weaver runs here), through the
 * AspectJ runtime's [Factory]. Each operation has two names.
 */
class JoinPointFactory(sourceFile: String, cls: Class<*>) {
    private val factory = Factory(sourceFile, cls)

    fun makeMethodSig(
        modifiers: String, name: String, declaringType: String, paramTypes: String,
        paramNames: String, exceptionTypes: String, returnType: String,
    ): MethodSignature = factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType)

    fun newMethodSignature(
        modifiers: String, name: String, declaringType: String, paramTypes: String,
        paramNames: String, exceptionTypes: String, returnType: String,
    ): MethodSignature = makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType)

    fun makeJoinPointStaticPart(kind: String, signature: Signature, line: Int): JoinPoint.StaticPart =
        factory.makeSJP(kind, signature, line)

    fun newStaticPart(kind: String, signature: Signature, line: Int): JoinPoint.StaticPart =
        makeJoinPointStaticPart(kind, signature, line)

    companion object {
        /** A join point of [staticPart] for a call on [target] by [thisObj] with one argument (a ProceedingJoinPoint). */
        @JvmStatic
        fun makeJoinPoint(staticPart: JoinPoint.StaticPart, thisObj: Any?, target: Any?, arg: Any?): JoinPoint =
            Factory.makeJP(staticPart, thisObj, target, arg)
    }
}
