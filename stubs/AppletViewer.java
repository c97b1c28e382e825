/*
 * Stand-in for the browser's Java plug-in (the applet viewer), which no longer exists:
 * it reads a page's <param> pairs and size, makes the page's folder the document base and
 * the code base, acts as applet1's stub and context, calls init() and start(), and shows
 * the applet in a window of the page's size. Nothing more of a browser is here.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

public class AppletViewer implements AppletStub, AppletContext {

    final Map<String, String> params = new HashMap<>();
    final URL base;
    final applet1 applet = new applet1();
    final JFrame frame = new JFrame("applet1");

    public AppletViewer(String page) throws IOException {
        File file = new File(page).getAbsoluteFile();
        base = file.getParentFile().toURI().toURL();
        String html = Files.readString(file.toPath());
        Matcher param = Pattern.compile("<param name=\"(.*?)\" value=\"(.*?)\">").matcher(html);
        while (param.find())
            params.put(param.group(1), param.group(2));
        Matcher size = Pattern.compile("width=\"(\\d+)\" height=\"(\\d+)\"").matcher(html);
        size.find();
        applet.setPreferredSize(new Dimension(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2))));
    }

    public void show() {
        applet.setStub(this);
        applet.init();
        applet.start();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) throws Exception {
        AppletViewer viewer = new AppletViewer(args[0]);
        EventQueue.invokeAndWait(viewer::show);
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    /**
     * Always the page's folder here; a browser honours the tag's codebase attribute.
     */
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    /**
     * Always null in this stub, unlike a browser's context, which returns an Image for the URL.
     */
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(applet)); }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String target) { }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
