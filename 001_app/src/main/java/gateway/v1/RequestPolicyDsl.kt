/*
 * Wraps a RequestPolicy protobuf builder, whose two fields each hold a complete sub-message. Each
 * assignment replaces the whole sub-message, and build freezes both.
 */
package gateway.v1

public class RequestPolicyDsl private constructor(
  private val builder: NativeConfigurationOuterClass.RequestPolicy.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun create(builder: NativeConfigurationOuterClass.RequestPolicy.Builder): RequestPolicyDsl = RequestPolicyDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun build(): NativeConfigurationOuterClass.RequestPolicy = builder.build()

  /**
   * Takes a finished RequestRetryPolicy message; it cannot be edited in place through this getter.
   */
  public var retryPolicy: NativeConfigurationOuterClass.RequestRetryPolicy
    @JvmName("getRetryPolicy")
    get() = builder.getRetryPolicy()
    @JvmName("setRetryPolicy")
    set(value) {
      builder.setRetryPolicy(value)
    }

  public var timeoutPolicy: NativeConfigurationOuterClass.RequestTimeoutPolicy
    @JvmName("getTimeoutPolicy")
    get() = builder.getTimeoutPolicy()
    @JvmName("setTimeoutPolicy")
    set(value) {
      builder.setTimeoutPolicy(value)
    }
}
