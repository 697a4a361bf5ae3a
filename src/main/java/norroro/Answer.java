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

    // Whole values print as integers. Others round to four places, so 2.5 becomes 2.5000, then 2.5
    // once its zeros are stripped.
    if (eval != (double) longval)
    {
      BigDecimal dec = new BigDecimal (eval);
      dec = dec.setScale (4, RoundingMode.HALF_EVEN);
      builder = new String (dec.toString ());

      // Strip 0s at end of decimal number.
      while (builder.endsWith ("0"))
        builder = Engine.chomp (builder);
    }
    else
      builder = new String (new Long (longval).toString ());

    answer = new String (builder);
  }


  public String toString ()
  {
    return answer;
  }


  private String answer;
}
