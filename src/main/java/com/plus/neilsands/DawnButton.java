package com.plus.neilsands;

import java.awt.Color;

import javax.swing.JButton;

// A button whose label, also its action command, is drawn in the given colour.
public class DawnButton extends JButton
{
  public DawnButton (String label, Color colour)
  {
    super (label);
    setForeground (colour);
  }


  private static final long serialVersionUID = 1L;
}
