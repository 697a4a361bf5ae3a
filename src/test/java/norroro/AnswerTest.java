/*
 * Checks how an Answer turns a double into text, from whole, negative and repeating values.
 */
package norroro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// The rules by which an answer is shown.
public class AnswerTest
{
  @Test
  public void wholeAnswersShowAsIntegersOthersToFourPlacesLessTrailingZeros ()
  {
    assertEquals ("10", new Answer (10.0).toString ());
    assertEquals ("-3.5", new Answer (-3.5).toString ());
    // Two thirds, 0.66666…, rounds up in the fourth place.
    assertEquals ("0.6667", new Answer (2.0 / 3).toString ());
  }
}
