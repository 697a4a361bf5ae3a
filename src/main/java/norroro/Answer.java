package norroro;

import com.plus.neilsands.Engine;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class Answer
{
  public Answer (Double eval)
  {
    // eval must not be null, as unboxing it for rounding would throw.
    long longval = Math.round (eval);
    String builder;

    // Infinite and NaN values, which BigDecimal can't hold, print as Java writes them.
    if (eval.isInfinite () || eval.isNaN ())
      builder = eval.toString ();
    // Whole values print as integers. Others round to four places, so 2.5 becomes 2.5000, then 2.5
    // once its zeros are stripped.
    else if (eval != longval)
    {
      BigDecimal dec = new BigDecimal (eval);
      dec = dec.setScale (4, RoundingMode.HALF_EVEN);
      builder = dec.toString ();

      // Strip 0s at end of decimal number.
      while (builder.endsWith ("0"))
        builder = Engine.chomp (builder);
      // And the point, where a value such as 2.99999 rounds to 3.0000.
      if (builder.endsWith ("."))
        builder = Engine.chomp (builder);
    }
    else
      builder = Long.toString (longval);

    answer = builder;
  }


  public String toString ()
  {
    return answer;
  }


  private String answer;
}
