/*
 * Draws up to ten horizontal bars and lets the user pick one by the small circle to its left,
 * split a bar into equal sections, and toggle sections as coloured fills by clicking them. Bar
 * geometry and section counts live in bars, and toggled sections are kept as int arrays in
 * selSections. paintComponent reads both to draw the fills and the "selected / total" counts. The
 * public setters change the visible count, the selected bar's split or everything, and each ends
 * with repaint. A press toggles sections or picks up a split line, release drops it, and motion
 * switches the cursor.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

class MainPanel extends JPanel implements MouseListener, MouseMotionListener {
    /**
     * Fill colour per bar index; a toggled section is painted with its own bar's colour (s[2]
     * holds the bar index), so this must have an entry for every bar.
     */
    Color[] bar_colors = new Color[10];

    /**
     * Only bars 0..VisibleBar-1 are drawn and hit-tested; incVisibleNum and decVisibleNum keep it
     * within 1..10, while setVisibleNum takes the value as given.
     */
    int VisibleBar = 10;
    /**
     * Bar that setBarSections acts on; drawn with a filled red circle and an outer frame.
     */
    int selectedBar = 0;
    int maxWidth = getWidth();
    int maxHeight = getHeight();

    /**
     * Per bar: [0] x, [1] y, [2] width, [3] height, [4] number of equal sections, where 0 means
     * unsplit and no division lines are drawn.
     */
    int[][] bars = new int[10][5];
    /**
     * Each element is an int[7]: bar index, section index, colour index, then x, y, width and
     * height of the fill rectangle.
     */
    Vector selSections;

    // State
    boolean showNum = true;
    /**
     * Set when a press lands on a division line and cleared on release; while set, a vertical
     * guide is drawn at split_line_x.
     */
    boolean split_line_selected = false;
    int split_line_x = 0;


    public MainPanel() {
        addMouseListener(this);
        addMouseMotionListener(this);

        // Bars start at x=40 with width 450 and height 20, stacked 40 px apart from y=20: bar 0 at
        // y=20, bar 1 at 60, up to bar 9 at 380.
        for (int i=0; i<bars.length; i++) {
            bars[i][0] = 40;
            if (i==0) bars[i][1] = 20; else bars[i][1] = bars[i-1][1]+40;
            bars[i][2] = 450;
            bars[i][3] = 20;
            bars[i][4] = 0; // Number of sections
        }
        
        bar_colors[0] = Color.magenta;
        bar_colors[1] = Color.green;
        bar_colors[2] = new Color (255,51,51);
        bar_colors[3] = new Color (179,126,244);
        bar_colors[4] = new Color (153,153,0);
        bar_colors[5] = new Color (153,153,153);
        bar_colors[6] = Color.cyan;
        bar_colors[7] = new Color (113,147,86);
        bar_colors[8] = new Color (153,0,51);
        bar_colors[9] = new Color (102,0,102);


        selSections = new Vector();
        setBackground(new Color(102,102,255));
    }


    public void paintComponent (Graphics g) {
        // The order below matters: yellow bars first, then section fills over them, then division
        // lines, so that lines stay visible across filled sections.
        super.paintComponent(g);

        // Bars
        for (int i=0; i<VisibleBar; i++) {
            g.setColor(Color.yellow);
            g.fillRect(bars[i][0], bars[i][1], bars[i][2], bars[i][3]);
            g.setColor(Color.black);
            g.drawRect(bars[i][0], bars[i][1], bars[i][2], bars[i][3]);
        }

        // Left circles (empty)
        for (int i=0; i<VisibleBar; i++) {
            // Circle box at (x-20, y+5), 10x10; mousePressed and mouseMoved hit-test the same box.
            g.drawOval(bars[i][0]-20, bars[i][1]+5, 10, 10);
        }
        // Left circle (selected, full)
        g.setColor(Color.red);
        g.fillOval(bars[selectedBar][0]-20, bars[selectedBar][1]+5, 10, 10);
        g.setColor(Color.black);
        // Frame drawn 5 px outside the selected bar on every side.
        g.drawRect(bars[selectedBar][0]-5, bars[selectedBar][1]-5, bars[selectedBar][2]+10, bars[selectedBar][3]+10);


        // Selected sections
        for (int i=0; i<selSections.size(); i++) {
            int[] s = (int[])selSections.get(i);
            // Sections of hidden bars stay in the list but are not painted.
            if (VisibleBar > s[0]) {
                g.setColor(bar_colors[s[2]]);
                g.fillRect(s[3],s[4],s[5],s[6]);
            }
        }

        // Split lines
        g.setColor(Color.black);
        for (int i=0; i<VisibleBar; i++) {
        for (int j=0; j<bars[i][4]; j++) {
            // Line j sits at x + j*width/sections with integer division; for width 450 and 6
            // sections the lines fall at 40, 115, 190, 265, 340 and 415, and the right edge comes
            // from the bar outline.
            g.drawLine(bars[i][0]+j*bars[i][2]/bars[i][4],bars[i][1],
                    bars[i][0]+j*bars[i][2]/bars[i][4],bars[i][1]+bars[i][3]);
        }
        }

        // Numbers
        if (showNum) {
            g.setColor(Color.white);
            g.setFont(new Font("Dialog",Font.BOLD,12));
            for (int i=0; i<VisibleBar; i++) {
                // Counts the toggled sections belonging to bar i; the count is drawn at x=500 only
                // for bars that are split.
                int counter = 0;
                for (int j=0; j<selSections.size(); j++) {
                    int[] s = (int[])selSections.get(j);
                    if (s[0] == i) counter++;
                }
                if (bars[i][4] > 0)
                    g.drawString(counter+" / "+bars[i][4],500,bars[i][1]+15);
            }
        }

        // Split line to be placed
        if (split_line_selected) {
            g.setColor(Color.black);
            // Guide spans y from 0 to 400 regardless of panel size.
            g.drawLine(split_line_x, 0, split_line_x, 400);
        }

    }


    public void mousePressed (MouseEvent mouseEvent) {
        int x = mouseEvent.getX();
        int y = mouseEvent.getY();

        // Select bar
        for (int i=0; i<VisibleBar; i++) {
            // Strict bounds, so the circle's edge pixels do not count as hits.
            if (x > bars[i][0]-20 && x < bars[i][0]-20+10 &&
                y > bars[i][1]+5  && y < bars[i][1]+5 +10) {
                selectedBar = i;
            }
        }

        // Delete/Create selected split part
        for (int i=0; i<VisibleBar; i++) {
        for (int j=0; j<bars[i][4]; j++) {
            // Interior of section j, shrunk 4 px from each division line so that presses near a
            // line are left for the pick-up test below; with 6 sections on bar 0, section 1
            // accepts x from 120 to 185.
            if (x > bars[i][0] + j*bars[i][2]/bars[i][4]+4 && x < bars[i][0] + (j+1)*bars[i][2]/bars[i][4]-4 &&
                y > bars[i][1]   && y < bars[i][1]+bars[i][3]) {
                // Check if section already there
                boolean found = false;
                for (int k=0; k<selSections.size(); k++) {
                    int[] s = (int[])selSections.get(k);
                    // A matching entry is removed, so a second press on the same section untoggles
                    // it.
                    if (s[0] == i && s[1] == j) {
                        selSections.removeElementAt(k);
                        found = true;
                    }
                }
                // Add a new section
                if (!found) {
                    int[] s = new int[7];
                    s[0] = i; // Bar num
                    s[1] = j; // Section num
                    s[2] = i; // Section color
                    // The rectangle is computed from the current geometry and stored; for bar 0,
                    // section 1 of 6 it is x=115, y=21, width 76, height 19, which is why
                    // setBarSections discards a bar's entries when its split changes.
                    s[3] = bars[i][0] + j*bars[i][2]/bars[i][4]; // X
                    s[4] = bars[i][1] + 1; // Y
                    s[5] = bars[i][2]/bars[i][4] + 1; // Width
                    s[6] = bars[i][3] - 1; // Height
                    selSections.add(s);
                }
            }
        }
        }

        // Pick up a split line
        for (int i=0; i<VisibleBar; i++) {
        for (int j=0; j<bars[i][4]; j++) {
            // A zone of 4 px on each side of every division line, including the bar's left edge at
            // j=0.
            if (x > bars[i][0] + j*bars[i][2]/bars[i][4]-4 &&
                x < bars[i][0] + j*bars[i][2]/bars[i][4]+4 &&
                y > bars[i][1] && y < bars[i][1] + bars[i][3]) {

                split_line_selected = true;
                split_line_x = bars[i][0] + j*bars[i][2]/bars[i][4];

            }
        }
        }

        repaint();
    }


    public void mouseEntered (MouseEvent mouseEvent) { }

    public void mouseExited (MouseEvent mouseEvent) { }

    public void mouseClicked (MouseEvent mouseEvent) { }

    public void mouseReleased (MouseEvent mouseEvent) {
        // Release ends the pick-up and removes the guide.
        split_line_selected = false;
        split_line_x = 0;
        repaint();
    }


    public void setVisibleNum(int num) {
        VisibleBar = num;
        // Keeps the selected bar within the visible range after a shrink.
        if (selectedBar >= VisibleBar) selectedBar = VisibleBar-1;
        repaint();
    }

    public void incVisibleNum() {
        if (VisibleBar < 10) VisibleBar++;
        repaint();
    }

    public void decVisibleNum() {
        if (VisibleBar > 1) VisibleBar--;

        // VisibleBar shrinks by at most one, so one step down is enough to keep the selection
        // visible.
        if (selectedBar >= VisibleBar) selectedBar--;

        repaint();
    }

    public void setBarSections(int num) {
        // Set splits
        bars[selectedBar][4] = num;
        
        // Remove selected sections
        for (int i=0; i<selSections.size(); i++) {
            int[] s = (int[])selSections.get(i);
            // This bar's toggled sections are discarded because their indices and stored
            // rectangles belong to the old split; i-- revisits the index after a removal, since
            // the next element shifts into it.
            if (s[0] == selectedBar) {
                selSections.removeElementAt(i);
                i--;
            }
        }
        repaint();
    }

    public void resetBars() {
        // Unsplits every bar, hidden ones too, and selects bar 0; VisibleBar is left unchanged.
        for (int i=0; i<bars.length; i++) {
            bars[i][4] = 0;
        }
        selSections.removeAllElements();
        selectedBar = 0;
        repaint();
    }

    public void setShowNum(boolean show) {
        showNum = show;
        repaint();
    }

    
    public void mouseDragged (MouseEvent mouseEvent) {
        
    }

    public void mouseMoved (MouseEvent mouseEvent) {
       int x = mouseEvent.getX();
       int y = mouseEvent.getY();

       // Over a split line
       for  (int i=0; i<VisibleBar; i++) {
       for (int j=0; j<bars[i][4]; j++) {
            if (x > bars[i][0] + j*bars[i][2]/bars[i][4]-4 &&
                 x < bars[i][0] + j*bars[i][2]/bars[i][4]+4 &&
                 y > bars[i][1]  && y < bars[i][1]+bars[i][3]) {

                 setCursor(new Cursor(Cursor.HAND_CURSOR));
                 return;
            }
        }
       }

        // Over a bar selection circle
        for (int i=0; i<VisibleBar; i++) {
            if (x > bars[i][0]-20 && x < bars[i][0]-20+10 &&
                y > bars[i][1]+5  && y < bars[i][1]+5 +10) {

                setCursor(new Cursor(Cursor.HAND_CURSOR));
                return;
            }
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

}
