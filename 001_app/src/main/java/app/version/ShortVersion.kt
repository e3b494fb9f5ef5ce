/*
 * Exposes the three-part app version string through a static getter.
 */
package app.version

internal object ShortVersion {
  @JvmStatic
  val version: String
    get() = "6.17.0"
}
