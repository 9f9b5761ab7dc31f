/*
 * Base for the CLI commands. parseAndExecute builds a picocli CommandLine around the instance, and
 * picocli calls call(), which goes through executeForExitCode to the subclass's execute. A
 * CommandException is turned into an exit code, and the help flag prints usage instead of
 * executing. The helpers read input from files or standard input, where '-' means the console, and
 * write output the same way. Files resolve against the context's working directory and, through
 * FileOwnership, take their parent's ownership when running in a container.
 */
package com.torronix.enterprise.cli;

import com.torronix.nullability.Nullable;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import picocli.CommandLine;
import picocli.CommandLine.Command;
import picocli.CommandLine.ExitCode;
import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.Option;
import picocli.CommandLine.Spec;
import picocli.CommandLine.UnmatchedArgumentException;

/**
 * Shared usage layout: bold headings, a 120-column width used unless picocli can detect the
 * terminal width, and options listed in declaration order rather than sorted.
 */
@Command(
    synopsisHeading = "%n@|bold Usage:|@ ",
    optionListHeading = "%n@|bold Options:|@%n",
    commandListHeading = "%n@|bold Commands:|@%n",
    parameterListHeading = "%n@|bold Parameters:|@%n",
    descriptionHeading = "%n",
    synopsisSubcommandLabel = "COMMAND",
    usageHelpAutoWidth = true, usageHelpWidth = 120,
    sortOptions = false
)
public abstract class AbstractCommand implements Callable {
    /**
     * Injected by picocli during parsing; printUsage depends on it, so usage cannot be printed
     * before parsing.
     */
    @Spec
    protected CommandSpec spec;

    /**
     * Hidden from the option list; executeForExitCode checks it and prints usage instead of
     * running execute.
     */
    @Option(names = {"--help", "-h"}, hidden = true, usageHelp = true)
    private boolean helpRequested;

    protected final ConsoleIO console;

    /**
     * The field initialiser runs before the constructor body, so context is set by the time
     * console is copied from it.
     */
    protected final CommandContext context = CommandContext.create();

    protected AbstractCommand() {
        this.console = context.console;
    }

    protected abstract void execute() throws Exception;

    /**
     * Executes the command defined by this instance.
     * Errors are printed to the console and the exit code is returned.
     * @return the exit code
     */
    public final Integer executeForExitCode() throws Exception {
        if (helpRequested) {
            printUsage();
        } else {
            try {
                execute();
            } catch (CommandException ex) {
                if (ex.getMessage() != null) {
                    console.printErrorLine(ex.getMessage());
                }
                return ex.exitCode;
            }
        }
        return ExitCode.OK;
    }

    /**
     * Parses the command arguments and executes the command.
     * @return the exit code
     */
    public final int parseAndExecute(String... args) {
        // A fresh CommandLine is built on each call, with this instance as the command object.
        CommandLine commandLine = new CommandLine(this);
        // A separate context supplies the raw stdout and stderr streams for picocli's writers, and
        // autoFlush makes each println visible at once.
        CommandContext commandContext = CommandContext.create();
        commandLine.setOut(new PrintWriter(commandContext.stdout, /* autoFlush */ true, Charset.defaultCharset()));
        commandLine.setErr(new PrintWriter(commandContext.stderr, /* autoFlush */ true, Charset.defaultCharset()));
        commandLine.setColorScheme(console.getColorScheme());
        commandLine.setHelpFactory(HelpFactory::new);
        // Lets Duration options accept ISO-8601 text, e.g. PT30M for 30 minutes.
        commandLine.registerConverter(Duration.class, Duration::parse);
        // The default handler is captured first, so every parse error other than an unmatched
        // argument still gets picocli's normal handling.
        CommandLine.IParameterExceptionHandler previousParseExceptionHandler = commandLine.getParameterExceptionHandler();
        commandLine.setParameterExceptionHandler((exception, args1) -> {
            // Unmatched arguments are listed quoted and space-separated, so --foo and bar give
            // "--foo" "bar". Usage and the invalid-input exit code follow.
            if (exception instanceof UnmatchedArgumentException) {
                String unmatchedArguments = ((UnmatchedArgumentException) exception).getUnmatched()
                    .stream()
                    .map(unmatchedArgument -> "\"" + unmatchedArgument + "\"")
                    .collect(Collectors.joining(" "));
                commandLine.getErr().println("Unrecognised argument(s): " + unmatchedArguments);
                printUsage();
                return commandLine.getCommandSpec().exitCodeOnInvalidInput();
            } else {
                return previousParseExceptionHandler.handleParseException(exception, args1);
            }
        });

        // Returns picocli's exit code, taken from call() on success or from the exception handlers
        // otherwise.
        return commandLine.execute(args);
    }

    /**
     * Parses the command arguments and executes the command.
     * If the exit code is not 0, throws a {@link CommandException}.
     */
    public final void executeOrThrow(String... args) {
        // Any code other than OK becomes a CommandException carrying that code.
        int exitCode = parseAndExecute(args);
        if (exitCode != ExitCode.OK) {
            throw CommandException.failure(exitCode);
        }
    }

    /**
     * Writes to the command line's out writer, which parseAndExecute points at the context's
     * stdout.
     */
    protected void printUsage() {
        spec.commandLine().usage(spec.commandLine().getOut());
    }

    /**
     * The value '-' reads standard input, either one line or everything up to end of input, and
     * can return null when nothing is read. Any other value is a file path resolved against the
     * working directory.
     */
    @Nullable
    protected String readInput(String value, boolean lineOnlyIfStdin) throws IOException {
        if (value.equals("-")) {
            if (lineOnlyIfStdin) {
                return console.readLine();
            } else {
                return console.readAll();
            }
        }
        return readFile(value);
    }

    /**
     * Reads the whole file as UTF-8, the Files.readString default, after resolveExistingFile has
     * checked that it exists and is readable.
     */
    @Nullable
    protected String readFile(String file) throws IOException {
        Path path = resolveExistingFile(file);
        return Files.readString(path);
    }

    /**
     * Applies the same existence and readability checks as readFile and returns the raw bytes.
     */
    @Nullable
    protected byte[] readFileBytes(String file) throws IOException {
        return Files.readAllBytes(resolveExistingFile(file));
    }

    /**
     * The two failures are told apart: an existing but unreadable file gives "Cannot read file",
     * and a missing one gives "File does not exist". Both show the name as given, not the resolved
     * path.
     */
    protected Path resolveExistingFile(String file) {
        Path filePath = resolvePath(file);

        if (Files.exists(filePath)) {
            if (Files.isReadable(filePath)) {
                return filePath;
            }

            throw CommandException.failure("Cannot read file: " + file);
        }

        throw CommandException.failure("File does not exist: " + file);
    }

    /**
     * Relative names resolve against the context's working directory; Path.resolve returns an
     * absolute path unchanged.
     */
    protected Path resolvePath(String file) {
        return context.workingDirectory.resolve(file);
    }

    /**
     * Null and the empty string fail; a string of only spaces passes unchanged.
     */
    protected static String requireNonEmpty(@Nullable String value, String error) {
        return require(value, error, s -> !s.isEmpty());
    }

    /**
     * Null, empty and whitespace-only values fail, and an accepted value comes back trimmed, so '
     * abc ' becomes 'abc'.
     */
    protected static String requireNonBlank(@Nullable String value, String error) {
        return require(value, error, s -> !s.isBlank()).trim();
    }

    /**
     * The null check comes first, so predicates never receive null.
     */
    protected static String require(@Nullable String value, String error, Predicate<String> predicate) {
        if (value == null || !predicate.test(value)) {
            throw CommandException.failure(error);
        }
        return value;
    }

    /**
     * %n appends the platform line separator.
     */
    protected void writeLine(String value, String message) {
        writeToFile(value, String.format("%s%n", message));
    }

    /**
     * The value '-' prints to the console. Otherwise the file is prepared, its content replaced,
     * and its ownership copied again, and an IOException from the write becomes a "Could not write
     * to file" failure. prepareOutputFile reports its own failures.
     */
    protected void writeToFile(String value, String content) {
        if (value.equals("-")) {
            console.print(content);
        } else {
            try {
                Path path = prepareOutputFile(value);

                // Without CREATE, this needs the file to exist, which prepareOutputFile ensures;
                // TRUNCATE_EXISTING drops the old content.
                Files.writeString(path, content, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
                copyOwnership(path);
            } catch (IOException e) {
                throw CommandException.failure("Could not write to file: " + value);
            }
        }
    }

    /**
     * A missing file is created together with any missing parent directories through
     * FileOwnership, so container runs get matching ownership. An existing file is only checked
     * for writability.
     */
    private Path prepareOutputFile(String value) {
        Path path = resolvePath(value);

        if (!Files.exists(path)) {
            try {
                FileOwnership.createParentDirectories(context, path);
                FileOwnership.createFile(context, path);
            } catch (IOException e) {
                throw CommandException.failure("Could not create file: " + value);
            }
        }

        if (!Files.isWritable(path)) {
            throw CommandException.failure("Could not write to file: " + value);
        }
        return path;
    }

    protected void copyOwnership(Path path) {
        FileOwnership.copyOwnership(context, path);
    }

    /**
     * picocli invokes this, and the returned Integer becomes the exit code.
     */
    @Override
    public Object call() throws Exception {
        return executeForExitCode();
    }

}
