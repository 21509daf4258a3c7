package jmt.application.views;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * This class contains static methods for creating images.
 */
class ImageFactory {

    /**
     * Creates an Image instance with the specified component, caller and
     * resource string, and waits until the image is loaded.
     *
     * @param component the viewing component.
     * @param caller the class used to look up the resource.
     * @param resource the resource requested.
     * @throws NullPointerException if any argument is null.
     */
    public static Image createImage(Component component, Class caller,
    String resource) {
        if ((component == null) || (caller == null) || (resource == null)) {
            throw new NullPointerException();
        }
        MediaTracker tracker = new MediaTracker(component);

        // The resource is resolved relative to the caller's class.
        URL url = caller.getResource(resource);
        Image image = Toolkit.getDefaultToolkit().getImage(url);

        // Block for the image
        tracker.addImage(image, 0);
        try {
            // This blocks until loading ends. An interruption ends the wait early, and the image
            // is returned either way.
            tracker.waitForID(0);
        } catch (InterruptedException e) {
        }

        return image;
    }

}
