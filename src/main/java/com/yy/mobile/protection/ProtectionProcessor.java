package com.yy.mobile.protection;

import com.google.auto.service.AutoService;

import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

/**
 * Reports a compile error when the processor options set by the lint plugins are missing.
 */
@AutoService(Processor.class)
@SupportedAnnotationTypes("*")
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public class ProtectionProcessor extends AbstractProcessor {
    private Messager mMessager;

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Set on each call to process, so error can only be used after this assignment.
        mMessager = processingEnv.getMessager();

        Map<String, String> options = processingEnv.getOptions();

        // Only the key's presence is checked, not its value.
        if (!options.containsKey(InspectOption.YYLint)) {
            error("无法启动 YYLint 静态代码扫描。\n请确认项目 module 的 build.gradle 中是否有 apply plugin: 'lint-register'，或联系手Y主程序组。");
        }

        if (!options.containsKey(InspectOption.KtLint)) {
            error("无法启动 KtLint 静态代码扫描。\n请确认项目根目录的 build.gradle 中是否有 apply from: 'checkStyle.gradle' 或者 apply plugin: \"com.yy.mobile.ktlint\"，或联系手Y主程序组。");
        }

        // Returning true claims the annotations of this round; with "*" supported, that means
        // every annotation seen.
        return true;
    }

    private void error(String error) {
        String dump = "------------------------------------------------  静态代码扫描保护  ----------------------------------------------------\n"
                + error
                + "\n------------------------------------------------ reason dump end ----------------------------------------------------\n";

        System.out.print(dump);

        // The ERROR kind is what fails the compile; the standard-output dump alone would not.
        mMessager.printMessage(Diagnostic.Kind.ERROR, error);
    }
}
