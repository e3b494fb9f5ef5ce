/*
 * Exposes one permission name as a constant under Manifest.permission.
 */
package br.com.dalvelio.realpiano;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="example.developer.realpiano.permission.C2D_MESSAGE";
    }
}
