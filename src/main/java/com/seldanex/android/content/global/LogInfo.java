/*
 * Keeps three tokens in static fields shared across the process and formats them into a plain-text
 * diagnostic report. Each setter overwrites its value. getInfo reads whatever was last set, so it
 * reports only tokens set before the call.
 */
package com.seldanex.android.content.global;

import et.android.library.connection.authorization.TokenInfo;

public class LogInfo
{
  private static TokenInfo ServerToken;
  private static String FCMToken;
  private static String ExternalAccessToken;

  public LogInfo()
  {

  }

  public static void SetServerToken(TokenInfo ServerToken)
  {
    LogInfo.ServerToken = ServerToken;
  }
  public static void SetFCMToken(String FCMToken)
  {
    LogInfo.FCMToken = FCMToken;
  }
  public static void SetExternalAccessToken(String ExternalAccessToken)
  {
    LogInfo.ExternalAccessToken = ExternalAccessToken;
  }
  public static String getInfo()
  {
    String Output = "";

    Output += "****** App Log Info ******\n";

    Output += "---Token Info---\n";
    // Only the server token needs a null check, because calling toJSONString on null would throw.
    // String concatenation already renders the two null string tokens as "null".
    if (LogInfo.ServerToken != null)
    {
      Output += LogInfo.ServerToken.toJSONString() + "\n";
    }
    else
    {
      Output += "null\n";
    }

    Output += "---FCM Info---\n";
    Output += LogInfo.FCMToken + "\n";

    Output += "---ExternalAccessToken Info---\n";
    Output += LogInfo.ExternalAccessToken + "\n";

    return Output;
  }
}
