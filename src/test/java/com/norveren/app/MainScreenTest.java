package com.norveren.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainScreenTest extends JobTest {
  @Test
  public void parentLogsInToTheMainScreen() {
    MainActivity main = loginAs(PARENT, PASSWORD);
    assertEquals(PARENT, UserSession.getInstance().getUser().phone);
    waitFor("home page", () -> main.findViewById(R.id.flContent) != null);
  }
}
