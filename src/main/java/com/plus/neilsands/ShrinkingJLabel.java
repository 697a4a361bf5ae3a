package com.plus.neilsands;

import java.awt.Font;

import javax.swing.JLabel;

// A label that keeps the width its first text gave it when the window was packed, and shrinks its
// font when a text would be wider than that, so the text is never cut off.
public class ShrinkingJLabel extends JLabel
{
  public ShrinkingJLabel (String text)
  {
    super (text);
  }


  // Sets the text, first taking the packed width if it isn't known yet, then shrinking the font
  // one point at a time until the text fits that width.
  public void setText (String text)
  {
    if (packedWidth == 0)
      packedWidth = getWidth ();
    super.setText (text);
    if (packedWidth == 0)
      return;
    Font font = getFont ();
    while (font.getSize () > 1 && getFontMetrics (font).stringWidth (text) > packedWidth)
      font = font.deriveFont (font.getSize2D () - 1);
    setFont (font);
  }


  private int packedWidth;
  private static final long serialVersionUID = 1L;
}
