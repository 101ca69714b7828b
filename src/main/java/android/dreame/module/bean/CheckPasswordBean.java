/*
 * Carries the result of a password check: whether it matched, plus five integer counters, all
 * exposed through plain getters and setters.
 */
package android.dreame.module.bean;

public class CheckPasswordBean {

    //校验结果，true表示匹配，false表示不匹配。
    private boolean matches;

    /**
     * The int fields default to 0 and matches defaults to false, so a value that was never set
     * reads the same as a real zero or a failed match.
     */
    private int remains;

    private int expireIn;

    private int maximum;

    private int interval;

    private int resetIn;

    public int getExpireIn() {
        return expireIn;
    }

    public int getInterval() {
        return interval;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getRemains() {
        return remains;
    }

    public int getResetIn() {
        return resetIn;
    }

    public boolean isMatches() {
        return matches;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMatches(boolean matches) {
        this.matches = matches;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setRemains(int remains) {
        this.remains = remains;
    }

    public void setResetIn(int resetIn) {
        this.resetIn = resetIn;
    }
}
