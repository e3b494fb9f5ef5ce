/*
 * Wraps an AdOperationsConfiguration protobuf builder in Kotlin properties. Every getter and
 * setter goes straight to the wrapped builder, and build freezes the current state into a message.
 */
package gateway.v1

public class AdOperationsConfigurationDsl private constructor(
  private val builder: NativeConfigurationOuterClass.AdOperationsConfiguration.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: NativeConfigurationOuterClass.AdOperationsConfiguration.Builder): AdOperationsConfigurationDsl = AdOperationsConfigurationDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): NativeConfigurationOuterClass.AdOperationsConfiguration = builder.build()

  /**
   * Typed Int rather than Boolean; any integer is stored as given, with no range check here.
   */
  public var enabled: kotlin.Int
    @JvmName("getEnabled")
    get() = builder.getEnabled()
    @JvmName("setEnabled")
    set(value) {
      builder.setEnabled(value)
    }

  public var limit: kotlin.Int
    @JvmName("getLimit")
    get() = builder.getLimit()
    @JvmName("setLimit")
    set(value) {
      builder.setLimit(value)
    }

  public var interval: kotlin.Int
    @JvmName("getInterval")
    get() = builder.getInterval()
    @JvmName("setInterval")
    set(value) {
      builder.setInterval(value)
    }
}
