/* What a pupil does with the applet, each through applet1 as the stand-in viewer hosts it. */
import static org.junit.Assert.*;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/**
 * Each test opens a page through open, drives the applet's controls on the Swing event thread, and
 * reads the results from the panel's fields, from private applet fields through part, or from
 * painted pixels.
 */
public class applet1Test {

    /**
     * The page as copied to the build output; tests that need other parameters start from it and
     * write a changed copy through changedPage.
     */
    static final String PAGE = "target/classes/applet1.html";
    /**
     * The tests expect the error dialog to carry this message for empty or non-numeric text in
     * both the create field and the split field.
     */
    static final String NOT_INTEGER = "Ο αριθμός πρεπει να είναι ακέραιος.";

    AppletViewer viewer;
    applet1 applet;
    MainPanel main;
    /**
     * URLs the applet asks the context for, in request order; plays counts play() calls on the
     * returned clips, so the sound test runs without audio output.
     */
    final List<URL> clips = new ArrayList<>();
    int plays;

    /**
     * The viewer is subclassed only to record audio requests. Every test must call this first,
     * because close disposes viewer.frame.
     */
    void open(String page) throws Exception {
        viewer = new AppletViewer(page) {
            public AudioClip getAudioClip(URL url) {
                clips.add(url);
                return new AudioClip() {
                    public void play() { plays++; }
                    public void loop() { }
                    public void stop() { }
                };
            }
        };
        // invokeAndWait blocks until init, start and the frame's display have run, so applet and
        // main refer to a started applet when this returns.
        SwingUtilities.invokeAndWait(viewer::show);
        applet = viewer.applet;
        main = applet.main;
    }

    /** The shipped page with ShowNum, ShowInc and EnableCreate false and BarNumber 4. */
    static String changedPage() throws Exception {
        String html = Files.readString(new File(PAGE).toPath());
        // Only a value that directly follows the name and its closing quote is replaced, so a
        // param written with other spacing or attribute order keeps its value.
        for (String name : new String[] {"ShowNum", "ShowInc", "EnableCreate"})
            html = html.replace(name + "\" value=\"true", name + "\" value=\"false");
        File page = File.createTempFile("applet1", ".html");
        page.deleteOnExit();
        // Every value="10" in the page becomes 4, which the tests read as BarNumber; deleteOnExit
        // removes the temporary file when the JVM ends.
        Files.writeString(page.toPath(), html.replace("value=\"10\"", "value=\"4\""));
        return page.getPath();
    }

    @After
    public void close() throws Exception {
        // This runs after every test; if open was never called, viewer is null and the test fails
        // here.
        SwingUtilities.invokeAndWait(viewer.frame::dispose);
    }

    /**
     * Reads a private field of applet1 by reflection; a misspelt name fails the test with an
     * AssertionError rather than a checked exception.
     */
    Object part(String name) {
        try {
            Field field = applet1.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(applet);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void click(String button) throws Exception {
        // doClick runs the button's listeners on the event thread, and invokeAndWait waits for
        // them, so their changes are visible when click returns.
        SwingUtilities.invokeAndWait(((AbstractButton) part(button))::doClick);
    }

    void type(String field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) part(field)).setText(text));
    }

    void mouse(Component target, int id, int x, int y) throws Exception {
        // Sends the event straight to the component's listeners with time 0, no modifiers and
        // click count 1; the screen pointer is not involved.
        SwingUtilities.invokeAndWait(() -> target.dispatchEvent(new MouseEvent(target, id, 0, 0, x, y, 1, false)));
    }

    void press(int x, int y) throws Exception {
        mouse(main, MouseEvent.MOUSE_PRESSED, x, y);
    }

    /** The middle of a bar's height, where its circle's centre stands at x 25. */
    int y(int bar) {
        // bars[bar][1] is taken as the bar's top y, and the 20-pixel rows that numbers reads
        // assume each bar is 20 high, so the result is its middle; a top of 40 gives 50.
        return main.bars[bar][1] + 10;
    }

    /** Clicks a button whose action opens an error dialog; returns its message and closes it. */
    String error(String button) throws Exception {
        // invokeLater rather than invokeAndWait: if the dialog is modal, doClick does not return
        // until it closes, so this thread polls for it instead.
        SwingUtilities.invokeLater(((AbstractButton) part(button))::doClick);
        // Up to 100 tries 50 ms apart, about five seconds; the first showing JDialog found is
        // taken as the error dialog.
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing()) {
                    // Assumes the dialog's first content component is its JOptionPane; the message
                    // is read after dispose, since the pane object stays reachable.
                    JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(window::dispose);
                    return (String) pane.getMessage();
                }
            Thread.sleep(50);
        }
        throw new AssertionError("no error dialog");
    }

    BufferedImage paint() throws Exception {
        // Paints into an off-screen RGB image on the event thread so tests compare exact pixels
        // without reading the screen.
        BufferedImage image = new BufferedImage(main.getWidth(), main.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> main.paint(image.getGraphics()));
        return image;
    }

    /** The pixels right of a bar, where its "k / n" stands. */
    int[] numbers(BufferedImage image, int bar) {
        // A 60 by 20 block from x 500 and the bar's top, returned row by row with scan width 60,
        // so 1200 values.
        return image.getRGB(500, main.bars[bar][1], 60, 20, null, 0, 60);
    }

    /** Those pixels as they are with only the given text drawn there. */
    int[] numbersReading(String text, int bar) {
        // Fills with the panel's background and draws the text in white bold Dialog 12 at the
        // bar's top plus 15; equal arrays mean the panel drew exactly this text, and empty text
        // means plain background.
        BufferedImage image = new BufferedImage(main.getWidth(), main.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(main.getBackground());
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.white);
        g.setFont(new Font("Dialog", Font.BOLD, 12));
        g.drawString(text, 500, main.bars[bar][1] + 15);
        return numbers(image, bar);
    }

    @Test
    public void startAppliesThePageParameters() throws Exception {
        // ShowInc and EnableCreate false hide their buttons while dec stays visible; BarNumber 4
        // sets both the visible count and the field's text.
        open(changedPage());
        assertFalse(((Component) part("inc")).isVisible());
        assertFalse(((Component) part("createBars")).isVisible());
        assertTrue(((Component) part("dec")).isVisible());
        assertEquals(4, main.VisibleBar);
        assertEquals("4", ((JTextComponent) part("barNum")).getText());
    }

    @Test
    public void showNumFalseLeavesItsBoxUnticked() throws Exception {
        open(changedPage());
        assertFalse(main.showNum);
        assertFalse(((AbstractButton) part("showNum")).isSelected());
        click("showNum");
        assertTrue(main.showNum);
    }

    /**
     * Bar 7 is selected first; creating 3 bars leaves it hidden, so the selection moves to index
     * 2, the last bar shown.
     */
    @Test
    public void createShowsThatManyBarsAndMovesTheSelectionOntoTheLastShown() throws Exception {
        open(PAGE);
        press(25, y(7));
        type("barNum", "3");
        click("createBars");
        assertEquals(3, main.VisibleBar);
        assertEquals(2, main.selectedBar);
    }

    /**
     * Empty and mixed text give the integer message and 11 the range message; after each refusal
     * the page's 10 bars remain.
     */
    @Test
    public void createRefusesWhatIsNotOneToTenAndKeepsTheBars() throws Exception {
        open(PAGE);
        type("barNum", "");
        assertEquals(NOT_INTEGER, error("createBars"));
        type("barNum", "3a");
        assertEquals(NOT_INTEGER, error("createBars"));
        type("barNum", "11");
        assertEquals("Μπορείτε να δημιουργήσετε 1 εώς 10 μπάρες.", error("createBars"));
        assertEquals(10, main.VisibleBar);
    }

    /**
     * At the circle's centre the selected bar paints red and 10 pixels right, at x 35, its frame
     * is black; bar 0's circle is not red.
     */
    @Test
    public void aPressOnACircleSelectsAndFramesItsBar() throws Exception {
        open(PAGE);
        press(25, y(4));
        assertEquals(4, main.selectedBar);
        BufferedImage image = paint();
        assertEquals(Color.red.getRGB(), image.getRGB(25, y(4)));
        assertEquals(Color.black.getRGB(), image.getRGB(35, y(4)));
        assertNotEquals(Color.red.getRGB(), image.getRGB(25, y(0)));
    }

    @Test
    public void splitMakesSectionsClearsTheColouredAndRefusesLetters() throws Exception {
        open(PAGE);
        type("sectionNum", "2");
        click("splitBar");
        assertEquals(2, main.bars[0][4]);
        press(100, y(0));
        assertEquals(1, main.selSections.size());
        click("splitBar");
        assertTrue(main.selSections.isEmpty());
        type("sectionNum", "x");
        assertEquals(NOT_INTEGER, error("splitBar"));
        assertEquals(2, main.bars[0][4]);
    }

    @Test
    public void aClickColoursASectionInItsBarsColourAndASecondClearsIt() throws Exception {
        open(PAGE);
        press(25, y(3));
        click("splitBar");
        press(150, y(3));
        int[] section = (int[]) main.selSections.get(0);
        assertEquals(3, section[0]);
        assertEquals(1, section[1]);
        assertEquals(main.bar_colors[3].getRGB(), paint().getRGB(150, y(3)));
        press(150, y(3));
        assertTrue(main.selSections.isEmpty());
    }

    @Test
    public void theNumbersCountColouredOfAllAndTheBoxHidesThem() throws Exception {
        open(PAGE);
        click("splitBar");
        press(60, y(0));
        assertArrayEquals(numbersReading("1 / 6", 0), numbers(paint(), 0));
        click("showNum");
        assertArrayEquals(numbersReading("", 0), numbers(paint(), 0));
    }

    @Test
    public void plusAndMinusStayWithinOneToTenAndMoveTheSelectionUp() throws Exception {
        open(PAGE);
        click("inc");
        assertEquals(10, main.VisibleBar);
        press(25, y(9));
        click("dec");
        assertEquals(9, main.VisibleBar);
        assertEquals(8, main.selectedBar);
        click("inc");
        assertEquals(10, main.VisibleBar);
        type("barNum", "1");
        click("createBars");
        click("dec");
        assertEquals(1, main.VisibleBar);
    }

    /** Splits bars 0 and 5 into the form's 6 sections, colours one of bar 0's, and leaves bar 5 selected. */
    void splitTwoBarsAndColourOne() throws Exception {
        open(PAGE);
        // No press comes first, so this split goes to the bar selected at start, bar 0.
        click("splitBar");
        press(60, y(0));
        press(25, y(5));
        click("splitBar");
    }

    @Test
    public void resetBarTakesSplitsAndColoursOffTheSelectedBarOnly() throws Exception {
        splitTwoBarsAndColourOne();
        press(25, y(0));
        click("BarReset");
        assertEquals(0, main.bars[0][4]);
        assertTrue(main.selSections.isEmpty());
        assertEquals(6, main.bars[5][4]);
    }

    @Test
    public void resetTakesEverythingOffAndSelectsTheFirstBar() throws Exception {
        splitTwoBarsAndColourOne();
        click("reset");
        assertEquals(0, main.bars[0][4]);
        assertEquals(0, main.bars[5][4]);
        assertTrue(main.selSections.isEmpty());
        assertEquals(0, main.selectedBar);
    }

    @Test
    public void theSoundBoxDecidesWhetherTheBeepClipPlays() throws Exception {
        open(PAGE);
        String[] sounding = {"createBars", "splitBar", "reset"};
        for (String button : sounding)
            click(button);
        URL beep = new URL(viewer.getCodeBase(), "beep.wav");
        assertEquals(List.of(beep, beep, beep), clips);
        beep.openStream().close();
        assertEquals(3, plays);
        click("sound");
        for (String button : sounding)
            click(button);
        assertEquals(3, clips.size());
        assertEquals(3, plays);
    }

    @Test
    public void theCursorAndTheGuideLineFollowThePointer() throws Exception {
        open(PAGE);
        Component button = (Component) part("splitBar");
        mouse(button, MouseEvent.MOUSE_ENTERED, 5, 5);
        assertEquals(Cursor.HAND_CURSOR, applet.getCursor().getType());
        mouse(button, MouseEvent.MOUSE_EXITED, -5, -5);
        assertEquals(Cursor.DEFAULT_CURSOR, applet.getCursor().getType());
        mouse(main, MouseEvent.MOUSE_MOVED, 25, y(2));
        assertEquals(Cursor.HAND_CURSOR, main.getCursor().getType());
        mouse(main, MouseEvent.MOUSE_MOVED, 115, y(0));
        assertEquals(Cursor.DEFAULT_CURSOR, main.getCursor().getType());
        click("splitBar");
        mouse(main, MouseEvent.MOUSE_MOVED, 115, y(0));
        assertEquals(Cursor.HAND_CURSOR, main.getCursor().getType());
        press(116, y(0));
        assertEquals(Color.black.getRGB(), paint().getRGB(115, 5));
        mouse(main, MouseEvent.MOUSE_RELEASED, 116, y(0));
        assertNotEquals(Color.black.getRGB(), paint().getRGB(115, 5));
    }
}
