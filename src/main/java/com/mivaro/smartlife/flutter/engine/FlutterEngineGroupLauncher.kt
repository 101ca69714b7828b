/*
 * Creates Flutter engines that start a chosen Dart function with a given initial route and
 * arguments. Every engine is spawned from one engine group, built from the application instance on
 * first use of this object.
 */
package com.mivaro.smartlife.flutter.engine

import android.content.Context
import android.dreame.module.LocalApplication
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

object FlutterEngineGroupLauncher {

    /**
     * One group is kept so that every engine created here shares its resources.
     */
    private val engineGroup = FlutterEngineGroup(LocalApplication.getInstance())
    fun createFlutterEngine(
        context: Context,
        initialRoute: String,
        dartEntrypointArgs: List<String>,
        entryPoint: String = "main"
    ): FlutterEngine {
        val options = FlutterEngineGroup.Options(context).apply {
            setInitialRoute(initialRoute)
            // The entrypoint is looked up in the app's bundle path, and entryPoint names the
            // top-level Dart function to run.
            setDartEntrypoint(
                DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    entryPoint
                )
            )
            setDartEntrypointArgs(dartEntrypointArgs)
        }
        // Each call returns a new engine that is already running.
        return engineGroup.createAndRunEngine(options)
    }
}
