/*
 * Holds one plug-in entry as four mutable fields. equals and hashCode define its identity as the
 * pair packageName and model.
 */
package android.dreame.module.bean;

import java.util.Objects;

/** A React Native plug-in project served by a developer's machine, for debugging on a model. */
public class RnPluginItemBean {
    private String packageName;
    private String model;
    private String customId;
    private boolean checked;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The same project for the same model. */
    @Override
    public boolean equals(Object o) {
        // customId and checked are ignored. Two entries with package "a" and model "m" but
        // different customIds are equal, so a HashSet keeps only one. Two null names also count as
        // equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof RnPluginItemBean)) {
            return false;
        }
        RnPluginItemBean other = (RnPluginItemBean) o;
        return Objects.equals(packageName, other.packageName) && Objects.equals(model, other.model);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Changing either field while the entry
        // is in a hash set or used as a map key makes it unfindable.
        return Objects.hash(packageName, model);
    }
}
