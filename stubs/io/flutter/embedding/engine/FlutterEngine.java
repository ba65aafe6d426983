// Stand-in for the Flutter engine (not served): it holds the Dart executor and the registered plugins.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    public final List<Object> plugins = new ArrayList<>();
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
