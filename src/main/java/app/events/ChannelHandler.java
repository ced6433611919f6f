/*
 * Abstract packet handler that holds a start and an end value, fixed at construction, for
 * subclasses.
 */
package app.events;

import app.channel.Packet;

public abstract class ChannelHandler {

  public final int start;
  public final int end;

  public ChannelHandler(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public abstract void handle(Packet packet);
}
