package model;

/**
 * One photo of an album: the path of its file.
 */
public class PhotoItem {

    public String path;

    public PhotoItem(String path) {
        this.path = path;
    }
}
