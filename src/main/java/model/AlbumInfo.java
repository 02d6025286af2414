package model;

import java.util.ArrayList;

/**
 * A photo album: the name of its folder, its cover photo and all its photos.
 */
public class AlbumInfo {

    public String name;

    /**
     * Null until AlbumLoader adds the first photo, which is the newest.
     */
    public PhotoItem cover;

    public ArrayList<PhotoItem> photos = new ArrayList<>();

    public AlbumInfo(String name) {
        this.name = name;
    }
}
