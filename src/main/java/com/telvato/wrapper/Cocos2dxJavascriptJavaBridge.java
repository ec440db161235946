package com.telvato.wrapper;

/**
 * The class TelvaToScriptWrapper.callScript hands JS callbacks to; it passes them on to the engine.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
