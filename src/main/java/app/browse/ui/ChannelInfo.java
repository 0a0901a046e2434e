/*
 * Plain holder for one grade line read by ChannelParser: the name and the image address, both
 * public and mutable.
 */
package app.browse.ui;

/**
 * 年级：名称和图片地址。
 */
public class ChannelInfo {
    public String name;
    public String images;

    public ChannelInfo(String name, String images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }
}
