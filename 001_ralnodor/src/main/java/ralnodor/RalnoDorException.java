/*
 * Unchecked exception used by the editor to wrap failures during save and input loading.
 */
package ralnodor;

public class RalnoDorException extends RuntimeException
{

  public RalnoDorException()
  {
    super();
  }

  public RalnoDorException(String string)
  {
    super(string);
  }

  public RalnoDorException(String string, Throwable throwable)
  {
    super(string, throwable);
  }

  public RalnoDorException(Throwable throwable)
  {
    super(throwable);
  }

}
