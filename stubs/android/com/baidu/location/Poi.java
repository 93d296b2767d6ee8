// Stand-in of the Baidu location SDK (device service): a point of interest (the stand-in finds none).
package com.baidu.location;

public class Poi {
    private final String name, tags;

    public Poi(String name, String tags) {
        this.name = name;
        this.tags = tags;
    }

    public String getName() { return name; }
    public String getTags() { return tags; }
}
