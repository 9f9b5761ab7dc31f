/*
 * Runs the admin CLI's command in the same process with System.in, out and err replaced by UTF-8
 * byte buffers, and returns the exit code with both captured texts. The two short factories build
 * an AdminCliMain with empty or given input. The supplier form lets a caller build any command, or
 * change a stream again, after the swap. The original streams are put back in the finally block
 * even when the command throws.
 */
package com.torronix.enterprise.admincli;

import com.torronix.enterprise.cli.AbstractCommand;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/**
 * Runs a command as the program does, with the process streams swapped for buffers.
 */
public final class CliRun {

    public final int exitCode;
    public final String out;
    public final String err;

    private CliRun(int exitCode, String out, String err) {
        this.exitCode = exitCode;
        this.out = out;
        this.err = err;
    }

    public static CliRun run(String... args) {
        return run(AdminCliMain::new, "", args);
    }

    public static CliRun withInput(String input, String... args) {
        return run(AdminCliMain::new, input, args);
    }

    /**
     * Static and synchronized because the process streams are global: two runs at once would write
     * into each other's buffers or restore the wrong stream. The two factories above pass through
     * here, so they are serialized too.
     */
    public static synchronized CliRun run(Supplier<AbstractCommand> command, String input, String... args) {
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        ByteArrayOutputStream errBuffer = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(outBuffer, true, StandardCharsets.UTF_8));
            System.setErr(new PrintStream(errBuffer, true, StandardCharsets.UTF_8));
            // Created here, so that its context takes the swapped streams.
            int exitCode = command.get().parseAndExecute(args);
            return new CliRun(exitCode, outBuffer.toString(StandardCharsets.UTF_8), errBuffer.toString(StandardCharsets.UTF_8));
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
    }

}
