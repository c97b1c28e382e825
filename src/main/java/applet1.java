/*
 * Applet that puts MainPanel in the centre and an eleven-row control column on the left. The
 * constructor builds the controls, then the panel; init afterwards applies applet parameters to
 * control visibility, checkbox states, the clip name and the starting bar count. Button handlers
 * validate the text fields, call MainPanel's public methods, and play the audio clip from the code
 * base when the sound box is ticked. Enter and exit handlers switch the applet cursor between hand
 * and default over the buttons.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class applet1 extends JApplet {

    MainPanel main;
    /**
     * Clip name resolved against the code base when played; init replaces it with the BeepClip
     * parameter.
     */
    String clip1 = "beep.wav";

    public applet1() {
        // Handlers that use main only run on later events, so main may be assigned after the
        // controls are built.
        initComponents();
	main = new MainPanel();
	getContentPane().add(main, BorderLayout.CENTER);
    }



  /**
   * Each flag is compared with both "true" and "false" ignoring case, and any other value leaves
   * the constructor's default (numbers shown, all controls visible, sound on). Every parameter
   * read here is dereferenced directly, so the page is expected to supply all of them.
   */
  public void init()
  {
    if (getParameter("ShowNum").equalsIgnoreCase("true"))
      main.setShowNum(true);

    // The checkbox is unticked so it matches the panel; this fires showNumItemStateChanged, which
    // sets the same value again.
    if (getParameter("ShowNum").equalsIgnoreCase("false")) {
      main.setShowNum(false);
      showNum.setSelected(false);
    }

    if (getParameter("ShowCheckBox").equalsIgnoreCase("true"))
      showNum.setVisible(true);

    if (getParameter("ShowCheckBox").equalsIgnoreCase("false"))
      showNum.setVisible(false);


    if (getParameter("ShowInc").equalsIgnoreCase("true"))
      inc.setVisible(true);

    if (getParameter("ShowInc").equalsIgnoreCase("false"))
      inc.setVisible(false);


    if (getParameter("ShowDec").equalsIgnoreCase("true"))
      dec.setVisible(true);

    if (getParameter("ShowDec").equalsIgnoreCase("false"))
      dec.setVisible(false);


    if (getParameter("ShowSound").equalsIgnoreCase("true"))
      sound.setVisible(true);

    if (getParameter("ShowSound").equalsIgnoreCase("false"))
      sound.setVisible(false);

    if (getParameter("PlaySound").equalsIgnoreCase("true"))
      sound.setSelected(true);

    if (getParameter("PlaySound").equalsIgnoreCase("false"))
      sound.setSelected(false);

    // Used as given, with no check that the clip exists.
    clip1 = getParameter("BeepClip");


    // The bar-count label, field and create button are shown or hidden together.
    if (getParameter("EnableCreate").equalsIgnoreCase("true")) {
      createBars.setVisible(true);
      barNum.setVisible(true);
      jLabel1.setVisible(true);
    }

    if (getParameter("EnableCreate").equalsIgnoreCase("false")) {
      createBars.setVisible(false);
      barNum.setVisible(false);
      jLabel1.setVisible(false);
    }

    // BarNumber must parse as an integer in 1..10, since it goes straight to setVisibleNum; the
    // field is given the same text so both agree.
    main.setVisibleNum(Integer.parseInt(getParameter("BarNumber")));
    barNum.setText(getParameter("BarNumber"));
  }

    /**
     * Builds the control column in an 11x1 grid with 5 px horizontal and 3 px vertical gaps; rows
     * fill in the order the children are added: label, bar-count field, create button, label,
     * section field, split button, numbers box, sound box, the minus/plus pair, bar reset, and
     * reset.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        right = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        barNum = new javax.swing.JTextField();
        createBars = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        sectionNum = new javax.swing.JTextField();
        splitBar = new javax.swing.JButton();
        showNum = new javax.swing.JCheckBox();
        sound = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        dec = new javax.swing.JButton();
        inc = new javax.swing.JButton();
        BarReset = new javax.swing.JButton();
        reset = new javax.swing.JButton();

        right.setLayout(new java.awt.GridLayout(11, 1, 5, 3));

        right.setBackground(new java.awt.Color(102, 153, 255));
        jLabel1.setBackground(new java.awt.Color(102, 153, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("\u039c\u03c0\u03ac\u03c1\u03b5\u03c2:");
        right.add(jLabel1);

        barNum.setFont(new java.awt.Font("Dialog", 1, 14));
        // Starts at 10, matching MainPanel's initial ten visible bars.
        barNum.setText("10");
        right.add(barNum);

        createBars.setBackground(new java.awt.Color(102, 102, 255));
        createBars.setFont(new java.awt.Font("Dialog", 1, 14));
        createBars.setText("\u0394\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03af\u03b1");
        createBars.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createBarsActionPerformed(evt);
            }
        });

        createBars.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                createBarsMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                createBarsMouseEntered(evt);
            }
        });

        right.add(createBars);

        jLabel2.setBackground(new java.awt.Color(102, 153, 255));
        jLabel2.setText("\u03a4\u03bc\u03ae\u03bc\u03b1\u03c4\u03b1:");
        right.add(jLabel2);

        sectionNum.setBackground(new java.awt.Color(255, 255, 255));
        sectionNum.setFont(new java.awt.Font("Dialog", 1, 14));
        // Default section count used by the split button.
        sectionNum.setText("6");
        right.add(sectionNum);

        splitBar.setBackground(new java.awt.Color(102, 102, 255));
        splitBar.setFont(new java.awt.Font("Dialog", 1, 14));
        splitBar.setText("\u03a7\u03ce\u03c1\u03b9\u03c3\u03b5");
        splitBar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                splitBarActionPerformed(evt);
            }
        });

        splitBar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                splitBarMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                splitBarMouseEntered(evt);
            }
        });

        right.add(splitBar);

        showNum.setBackground(new java.awt.Color(102, 153, 255));
        // Ticked to match MainPanel's initial showNum of true.
        showNum.setSelected(true);
        showNum.setText("\u0395\u03bc\u03c6\u03ac\u03bd\u03b9\u03c3\u03b7 \u03b1\u03c1\u03b9\u03b8\u03bc\u03ce\u03bd");
        showNum.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                showNumItemStateChanged(evt);
            }
        });

        right.add(showNum);

        sound.setBackground(new java.awt.Color(102, 153, 255));
        // Sound starts on; PlaySound in init can change it.
        sound.setSelected(true);
        sound.setText("\u0389\u03c7\u03bf\u03c2");
        right.add(sound);

        // The minus and plus buttons share one grid row, minus on the left.
        jPanel1.setLayout(new java.awt.GridLayout(1, 2));

        jPanel1.setBackground(new java.awt.Color(102, 153, 255));
        jPanel1.setMinimumSize(new java.awt.Dimension(94, 36));
        jPanel1.setPreferredSize(new java.awt.Dimension(94, 36));
        dec.setBackground(new java.awt.Color(102, 102, 255));
        dec.setFont(new java.awt.Font("Dialog", 1, 18));
        dec.setText("-");
        dec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                decActionPerformed(evt);
            }
        });

        dec.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                decMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                decMouseEntered(evt);
            }
        });

        jPanel1.add(dec);

        inc.setBackground(new java.awt.Color(102, 102, 255));
        inc.setFont(new java.awt.Font("Dialog", 1, 18));
        inc.setText("+");
        inc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                incActionPerformed(evt);
            }
        });

        inc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                incMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                incMouseEntered(evt);
            }
        });

        jPanel1.add(inc);

        right.add(jPanel1);

        BarReset.setBackground(new java.awt.Color(102, 102, 255));
        BarReset.setText("\u0395\u03c0\u03b1\u03bd\u03b1\u03c6\u03bf\u03c1\u03ac \u039c\u03c0\u03ac\u03c1\u03b1\u03c2");
        BarReset.setMargin(new java.awt.Insets(2, 4, 2, 4));
        BarReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BarResetActionPerformed(evt);
            }
        });

        right.add(BarReset);

        reset.setBackground(new java.awt.Color(102, 102, 255));
        reset.setFont(new java.awt.Font("Dialog", 1, 14));
        reset.setText("\u0395\u03c0\u03b1\u03bd\u03b1\u03c6\u03bf\u03c1\u03ac");
        reset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetActionPerformed(evt);
            }
        });

        reset.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                resetMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                resetMouseEntered(evt);
            }
        });

        right.add(reset);

        // The control column sits to the WEST, with MainPanel in the CENTER.
        getContentPane().add(right, java.awt.BorderLayout.WEST);

    }//GEN-END:initComponents

    private void BarResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BarResetActionPerformed

      // Unsplits only the selected bar; setBarSections(0) also drops that bar's toggled sections,
      // and no sound is played.
      main.setBarSections(0);

    }//GEN-LAST:event_BarResetActionPerformed

    final void resetMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_resetMouseExited

      // These enter and exit handlers set the cursor on the applet itself, while MainPanel sets
      // its own cursor in mouseMoved.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }//GEN-LAST:event_resetMouseExited

    final void resetMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_resetMouseEntered

      setCursor(new Cursor(Cursor.HAND_CURSOR));

    }//GEN-LAST:event_resetMouseEntered

    final void incMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_incMouseEntered

      setCursor(new Cursor(Cursor.HAND_CURSOR));

    }//GEN-LAST:event_incMouseEntered

    final void incMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_incMouseExited
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }//GEN-LAST:event_incMouseExited

    final void decMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_decMouseEntered

      setCursor(new Cursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_decMouseEntered

    final void decMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_decMouseExited
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_decMouseExited

    final void splitBarMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_splitBarMouseExited
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_splitBarMouseExited

    final void splitBarMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_splitBarMouseEntered
      setCursor(new Cursor(Cursor.HAND_CURSOR));

    }//GEN-LAST:event_splitBarMouseEntered

    final void createBarsMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_createBarsMouseExited
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_createBarsMouseExited

    final void createBarsMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_createBarsMouseEntered
      setCursor(new Cursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_createBarsMouseEntered

    private void decActionPerformed(java.awt.event.ActionEvent evt) {
      // Range limits are enforced inside MainPanel; no sound is played.
      main.decVisibleNum();
    }

    private void incActionPerformed(java.awt.event.ActionEvent evt) {
      main.incVisibleNum();
    }

    private void showNumItemStateChanged(java.awt.event.ItemEvent evt) {
      // SELECTED turns the counts on, and any other state change (deselection) turns them off.
      if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
        main.setShowNum(true);
      }
      else {
        main.setShowNum(false);
      }
    }

    private void resetActionPerformed(java.awt.event.ActionEvent evt) {
      // Clears every bar's split and all toggled sections; the clip is fetched from the code base
      // again on each play.
      main.resetBars();
      if (sound.isSelected()) {
      getAudioClip(getCodeBase(),clip1).play();
      }
    }

    private void splitBarActionPerformed(java.awt.event.ActionEvent evt) {
      String str = sectionNum.getText();
      // Empty text and any non-digit character get the same error dialog; because a minus sign is
      // not a digit, negative counts never reach setBarSections, while "0" passes and unsplits the
      // selected bar.
      if (str.length() == 0) {
        JOptionPane.showMessageDialog(this, "Ο αριθμός πρεπει να είναι ακέραιος.", "Σφάλμα", JOptionPane.ERROR_MESSAGE);
        return;
      }
      for (int i=0; i<str.length(); i++) {
        if (!Character.isDigit(str.charAt(i))) {
          JOptionPane.showMessageDialog(this, "Ο αριθμός πρεπει να είναι ακέραιος.", "Σφάλμα", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }

      int num;
      try {
        // Digit-only text can still exceed the int range, such as "3000000000"; parseInt then
        // throws and the same error is shown.
        num = Integer.parseInt(sectionNum.getText());
      }
      catch (NumberFormatException e) {
        JOptionPane.showMessageDialog(this, "Ο αριθμός πρεπει να είναι ακέραιος.", "Σφάλμα", JOptionPane.ERROR_MESSAGE);
        return;
      }
      main.setBarSections(num);
      // The clip plays only after a successful split.
      if (sound.isSelected()) {
      getAudioClip(getCodeBase(),clip1).play();
      }
    }

    /**
     * Same digit validation as the split button, followed by a range check for 1..10.
     */
    private void createBarsActionPerformed(java.awt.event.ActionEvent evt) {
      String str = barNum.getText();
      if (str.length() == 0) {
        JOptionPane.showMessageDialog(this, "Ο αριθμός πρεπει να είναι ακέραιος.", "Σφάλμα", JOptionPane.ERROR_MESSAGE);
        return;
      }
      for (int i=0; i<str.length(); i++) {
        if (!Character.isDigit(str.charAt(i))) {
          JOptionPane.showMessageDialog(this, "Ο αριθμός πρεπει να είναι ακέραιος.", "Σφάλμα", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }

      int num = 0; // too long for an int: out of range below
      try {
        num = Integer.parseInt(barNum.getText());
      }
      catch (NumberFormatException e) { }
      // For example "0" or "11" fall to the range message, while "7" shows bars 0..6; bars beyond
      // that keep their splits and sections, which are only hidden.
      if (num > 0 && num <= 10) {
        main.setVisibleNum(num);
        if (sound.isSelected()) {
        getAudioClip(getCodeBase(),clip1).play();
        }
      }
      else {
        JOptionPane.showMessageDialog(this, "Μπορείτε να δημιουργήσετε 1 εώς 10 μπάρες.", "Σφάλμα", JOptionPane.ERROR_MESSAGE);
      }
    }

    /**
     * Controls created by initComponents in the constructor; init and the handlers use them
     * afterwards.
     */
    private javax.swing.JButton BarReset;
    private javax.swing.JTextField barNum;
    private javax.swing.JButton createBars;
    private javax.swing.JButton dec;
    private javax.swing.JButton inc;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton reset;
    private javax.swing.JPanel right;
    private javax.swing.JTextField sectionNum;
    private javax.swing.JCheckBox showNum;
    private javax.swing.JCheckBox sound;
    private javax.swing.JButton splitBar;
}
