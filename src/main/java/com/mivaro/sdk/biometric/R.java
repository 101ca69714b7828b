package com.mivaro.sdk.biometric;

public final class R
{
  private R(){
  }

  public static final class string
  {
    public static final int app_name = 2131952095;

    private string()
    {
    }
  }
}
