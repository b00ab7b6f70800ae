// Stand-in for CameraX's configuration keys: an option is a named setting of a capture or session.
package androidx.camera.core.impl;

public interface Config {
    final class Option<T> {
        private final String id;

        private Option(String id) {
            this.id = id;
        }

        /**
         * CameraX's create also takes the value class.
         */
        public static <T> Option<T> create(String id) {
            return new Option<>(id);
        }

        public String getId() {
            return id;
        }
    }
}
