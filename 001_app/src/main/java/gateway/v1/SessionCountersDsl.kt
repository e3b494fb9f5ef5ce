/*
 * Wraps a SessionCounters protobuf builder, exposing five Int counters as read-write properties.
 * Each access goes straight to the builder, and build freezes the current counts into a message.
 */
package gateway.v1

public class SessionCountersDsl private constructor(
  private val builder: SessionCountersOuterClass.SessionCounters.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: SessionCountersOuterClass.SessionCounters.Builder): SessionCountersDsl = SessionCountersDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): SessionCountersOuterClass.SessionCounters = builder.build()

  /**
   * Incrementing means reading and then assigning: counter1 = counter1 + 1 turns 4 into 5, and
   * Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE.
   */
  public var counter1: kotlin.Int
    @JvmName("getCounter1")
    get() = builder.getCounter1()
    @JvmName("setCounter1")
    set(value) {
      builder.setCounter1(value)
    }

  public var counter2: kotlin.Int
    @JvmName("getCounter2")
    get() = builder.getCounter2()
    @JvmName("setCounter2")
    set(value) {
      builder.setCounter2(value)
    }

  public var counter3: kotlin.Int
    @JvmName("getCounter3")
    get() = builder.getCounter3()
    @JvmName("setCounter3")
    set(value) {
      builder.setCounter3(value)
    }

  public var counter4: kotlin.Int
    @JvmName("getCounter4")
    get() = builder.getCounter4()
    @JvmName("setCounter4")
    set(value) {
      builder.setCounter4(value)
    }

  public var counter5: kotlin.Int
    @JvmName("getCounter5")
    get() = builder.getCounter5()
    @JvmName("setCounter5")
    set(value) {
      builder.setCounter5(value)
    }
}
