/*
 * Static helper whose setAroundClosure throws UnsupportedOperationException for every join point
 * and closure, null ones included.
 */
package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public final class AspectJAroundDefaults {
    public static void setAroundClosure(ProceedingJoinPoint proceedingJoinPoint, AroundClosure aroundClosure) {
        throw new UnsupportedOperationException();
    }
}
