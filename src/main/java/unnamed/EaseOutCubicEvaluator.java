/*
 * Cubic ease-out curve returning c*((t/d-1)^3+1)+b, from b at t=0 to b+c at t=d.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class EaseOutCubicEvaluator extends BaseEasingMethod {
    public EaseOutCubicEvaluator(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        t /= d;
        t--;
        return c * (t * t * t + 1) + b;
    }
}
