/*
 * Serializable pair of maximum and remains values, both kept as strings, with no parsing and no
 * check that remains stays within maximum.
 */
package android.dreame.module.bean;

import java.io.Serializable;

public class OAuthBeanDetail implements Serializable {

    private String maximum;
    private String remains;

    public String getMaximum() {
        return maximum;
    }

    public String getRemains() {
        return remains;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public void setRemains(String remains) {
        this.remains = remains;
    }
}
