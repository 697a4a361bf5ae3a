package com.plus.neilsands;

import java.awt.Desktop;
import java.net.URI;

// Opens web addresses in the user's browser.
public class BrowserLauncher
{
  // Opens the address in the browser, through the desktop's opener xdg-open where Java can't
  // browse itself. A failure is printed, as the caller is a menu handler.
  public static void openURL (String url)
  {
    try
    {
      if (Desktop.isDesktopSupported () && Desktop.getDesktop ().isSupported (Desktop.Action.BROWSE))
        Desktop.getDesktop ().browse (new URI (url));
      else
        new ProcessBuilder ("xdg-open", url).inheritIO ().start ();
    }
    catch (Exception error)
    {
      System.out.println (error.getMessage ());
    }
  }
}
