package android.dreame.module.view;

/**
 * One tab of {@link TabContainer}: title, icons for the normal and selected state, and the Lottie
 * animation (an asset file, its images under imageAssetsFolder) played when the tab is selected.
 */
public class TabItem {
    private String title;
    private int normalIconRes;
    private int selectIconRes;
    /**
     * Read only when animationFile is set, and handed to the view before the file.
     */
    private String imageAssetsFolder;
    /**
     * Null or empty means the selected tab shows only its selected icon.
     */
    private String animationFile;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public int getSelectIconRes() {
        return selectIconRes;
    }

    public void setSelectIconRes(int selectIconRes) {
        this.selectIconRes = selectIconRes;
    }

    public String getImageAssetsFolder() {
        return imageAssetsFolder;
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public String getAnimationFile() {
        return animationFile;
    }

    public void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
    }
}
