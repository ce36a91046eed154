package unnamed;

import com.daimajia.easing.u15a6;

public class EaseOutCubicEvaluator extends u15a6 {
    @Override
    public Float ᚊ(float t, float b, float c, float d) {
        t /= d;
        t--;
        return c * (t * t * t + 1) + b;
    }
}
