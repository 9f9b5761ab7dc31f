/*
 * Wraps the input, output and error streams used by commands. Every output method flushes after
 * writing, and error text is coloured through one shared picocli ColorScheme. Input can be read as
 * lines, as whole text or as bytes. Line and byte reads go directly through the buffered input
 * stream, while readAll goes through a reader built on that same stream. Secret prompts use the
 * system console when one exists and otherwise fall back to a plain prompt on the supplied
 * streams. Timestamps come from the injected Clock, which is UTC by default.
 */
package com.torronix.enterprise.cli;

import static picocli.CommandLine.Help.Ansi.Style.fg_red;
import static picocli.CommandLine.Help.Ansi.Style.fg_yellow;
import static picocli.CommandLine.Help.Ansi.Style.italic;

import com.torronix.nullability.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Console;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.time.Clock;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.stream.Collectors;

import picocli.CommandLine.Help;
import picocli.CommandLine.Help.ColorScheme;

public final class ConsoleIO {

    /**
     * Help.Ansi.AUTO decides from the environment whether to emit ANSI codes. Errors are red,
     * options and parameters yellow, and option parameters and stack traces italic.
     */
    private static final ColorScheme colorScheme = new ColorScheme.Builder(Help.Ansi.AUTO)
        .commands()
        .options(fg_yellow)
        .parameters(fg_yellow)
        .optionParams(italic)
        .errors(fg_red)
        .stackTraces(italic)
        .build();

    private final PrintStream out;
    private final PrintStream err;

    /**
     * Null when the JVM has no interactive console, for example with redirected input;
     * promptSecret then falls back to promptPlain.
     */
    @Nullable
    private final Console console;

    /**
     * Reads from the same BufferedInputStream that the line and byte methods use directly.
     */
    private final BufferedReader reader;

    private final InputStream input;

    private final Clock clock;

    public ConsoleIO(InputStream in, PrintStream out, PrintStream err) {
        this(in, out, err, Clock.systemUTC());
    }

    /**
     * The console comes from System.console() whatever streams are passed in, so secret prompts
     * with a console do not read from the given input stream.
     */
    public ConsoleIO(InputStream in, PrintStream out, PrintStream err, Clock clock) {
        this.input = new BufferedInputStream(in);
        this.reader = new BufferedReader(new InputStreamReader(this.input, Charset.defaultCharset()));
        this.out = out;
        this.err = err;
        this.clock = clock;
        this.console = System.console();
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public PrintStream getOut() {
        return out;
    }

    public PrintStream getErr() {
        return err;
    }

    public PrintStream err() {
        return err;
    }

    public PrintStream output() {
        return out;
    }

    public PrintStream errorOutput() {
        return err;
    }

    public void info(String message) {
        println(message);
    }

    public void error(String message) {
        printErrorLine(message);
    }

    public void printError(String message) {
        err.print(colorScheme.apply(message, colorScheme.errorStyles()));
        err.flush();
    }

    public void printErrorLine(String message) {
        err.println(colorScheme.apply(message, colorScheme.errorStyles()));
        err.flush();
    }

    /**
     * The timestamp and the message are coloured together as one error line.
     */
    public void printErrorWithTime(String message) {
        err.println(colorScheme.apply(
            timestamp() + " - " + message,
            colorScheme.errorStyles()));
        err.flush();
    }

    /**
     * The parts are joined with the platform line separator and coloured as one block.
     */
    public void printErrorLines(String... message) {
        String messageLines = Arrays.stream(message).collect(Collectors.joining(System.lineSeparator()));
        err.println(colorScheme.apply(messageLines, colorScheme.errorStyles()));
        err.flush();
    }

    public void printStackTrace(Throwable t) {
        err.println(colorScheme.richStackTraceString(t));
        err.flush();
    }

    public void print(String message) {
        out.print(message);
        out.flush();
    }

    public void println(String message) {
        out.println(message);
        out.flush();
    }

    public void printlnWithTime(String message) {
        out.println(timestamp() + " - " + message);
        out.flush();
    }

    /**
     * Truncates to at most millisecond precision and replaces the ISO 'T' with a space, leaving
     * the date, a space, the time and the trailing Z.
     */
    private String timestamp() {
        return Instant.now(clock).truncatedTo(ChronoUnit.MILLIS).toString().replace('T', ' ');
    }

    public void printLines(String... messages) {
        out.println(String.join(System.lineSeparator(), messages));
        out.flush();
    }

    /**
     * Without a console the input is typed visibly through promptPlain; with one,
     * Console.readPassword hides it. Both paths return null at end of input.
     */
    @Nullable
    public String promptSecret(String prompt) {
        if (console == null) {
            return promptPlain(prompt);
        }

        return readPassword(console, prompt);
    }

    @Nullable
    public String readPassword(String prompt) {
        return promptSecret(prompt);
    }

    @Nullable
    public String readLine(String prompt) {
        return promptLine(prompt);
    }

    /**
     * An IOException becomes an UncheckedIOException, so callers need no checked handling.
     */
    @Nullable
    public String promptLine(String prompt) {
        print(prompt);
        try {
            return readInputLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Nullable
    private String promptPlain(String prompt) {
        print(prompt);
        return readLine();
    }

    /**
     * Console.readPassword treats the prompt as a format string, so '%' is doubled first. A null
     * result means end of input.
     */
    @Nullable
    private static String readPassword(Console console, String prompt) {
        char[] password = console.readPassword(escapePercent(prompt));
        if (password == null) {
            return null;
        }
        return new String(password);
    }

    private static String escapePercent(String message) {
        return message.replace("%", "%%");
    }

    /**
     * Reads 4096-character chunks until end of input; empty input returns null rather than an
     * empty string.
     */
    @Nullable
    public String readAll() {
        StringBuilder buffer = new StringBuilder();
        char[] chunk = new char[4096];

        try {
            for (int read = reader.read(chunk); read != -1; read = reader.read(chunk)) {
                buffer.append(chunk, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        if (buffer.length() == 0) {
            return null;
        }

        return buffer.toString();
    }

    /**
     * Reads 32768-byte chunks directly from the buffered stream; when no bytes were read it
     * returns null instead of an empty array.
     */
    @Nullable
    public byte[] readInputBytes() throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[32_768];
        int bytesRead;

        while ((bytesRead = input.read(chunk)) > 0) {
            byteBuffer.write(chunk, 0, bytesRead);
        }

        byte[] bytes = byteBuffer.toByteArray();

        return bytes.length == 0 ? null : bytes;
    }

    @Nullable
    public String readLine() {
        try {
            return readInputLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Collects bytes up to, but not including, '\n' and decodes them together with the default
     * charset, so multibyte characters are decoded as a whole. Null is returned only when no byte
     * is available at all; a last line without a newline is still returned. A trailing '\r' is
     * dropped, so 'abc\r\n' yields 'abc'.
     */
    @Nullable
    private String readInputLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b = input.read();
        if (b == -1) {
            return null;
        }
        while (b != -1 && b != '\n') {
            line.write(b);
            b = input.read();
        }
        String text = new String(line.toByteArray(), Charset.defaultCharset());
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * Bound to System.in, System.out and System.err with the UTC clock.
     */
    public static ConsoleIO createStandard() {
        return new ConsoleIO(System.in, System.out, System.err);
    }

}
