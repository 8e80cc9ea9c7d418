/*
 * Tests that the annotation processor, loaded from target/classes, reports one compile error for
 * each of the two lint option keys not passed with -A. Each test compiles a one-line empty class
 * through the system javac, gathers the error diagnostics and compares them with the expected
 * message set, so the outcome depends only on the options given.
 */
package com.yy.mobile.protection;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Test;

public class ProtectionProcessorTest {

    /** Compiles a small source with javac finding the processor by its service file; returns the first lines of its ERROR messages. */
    private static Set<String> compile(String... options) throws Exception {
        File dir = Files.createTempDirectory("protection").toFile();
        File source = new File(dir, "Hello.java");
        Files.write(source.toPath(), "public class Hello {}\n".getBytes("UTF-8"));
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
        // The relative path target/classes assumes the working directory is the project root and
        // the processor classes are already built there.
        List<String> args = new ArrayList<>(Arrays.asList("-processorpath", "target/classes", "-d", dir.getPath()));
        args.addAll(Arrays.asList(options));
        boolean ok = javac.getTask(null, files, diagnostics, args, null, files.getJavaFileObjects(source)).call();
        // A TreeSet makes the comparison ignore order and duplicates, so the same message reported
        // twice counts once.
        Set<String> errors = new TreeSet<>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            if (d.getKind() == Diagnostic.Kind.ERROR) {
                errors.add(d.getMessage(null).split("\n")[0]);
            }
        }
        // Checks that javac's overall result agrees with the collected errors: the call fails
        // exactly when at least one ERROR diagnostic was recorded.
        assertEquals(errors.isEmpty(), ok);
        return errors;
    }

    private static final String YYLINT = "无法启动 YYLint 静态代码扫描。";
    private static final String KTLINT = "无法启动 KtLint 静态代码扫描。";

    @Test
    public void noKeyFailsWithBothMessages() throws Exception {
        assertEquals(new TreeSet<>(Arrays.asList(YYLINT, KTLINT)), compile());
    }

    @Test
    public void oneKeyFailsWithTheOtherMessageOnly() throws Exception {
        assertEquals(new TreeSet<>(Arrays.asList(KTLINT)), compile("-A" + InspectOption.YYLint + "=1"));
    }

    @Test
    public void bothKeysCompileEvenWithoutValue() throws Exception {
        // A bare -A key with no =value still counts as supplied, so neither message is expected.
        assertEquals(new TreeSet<>(), compile("-A" + InspectOption.YYLint + "=1", "-A" + InspectOption.KtLint));
    }
}
