package net.velnotra.ump;

public final class R {
  private R() {}
}
