/*
 * Reads a license from a file or standard input and rewrites it in the format named by the
 * required -f option. execute first resolves that format name, then reads the input. It extracts
 * the payload and details with the LicenseReader built at construction, encodes them with
 * LicenseFileWriter and writes the result to the -o target. An unknown format, missing input or an
 * IllegalArgumentException from parsing or encoding each ends as a CommandFailure message.
 */
package com.torronix.enterprise.admincli.license;

import com.torronix.enterprise.admincli.CommandExamples;
import com.torronix.enterprise.cli.AbstractCommand;
import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.license.format.LicenseFileWriter;
import com.torronix.enterprise.license.format.LicenseFormat;
import com.torronix.enterprise.license.format.LicenseReader;

import java.util.Arrays;
import java.util.stream.Collectors;

import picocli.CommandLine;

@CommandLine.Command(name = "convert",
    description = "Reads a Gradle Enterprise license in any format and writes back out it in a specified format",
    footer = {
        "",
        "@|bold JAR Examples:|@",
        "      ${COMMAND-FULL-NAME} ge.license -o ge_compact.license @|fg(yellow) -f|@ compact"},
    modelTransformer = ConvertCommand.ConvertExamples.class
)
final class ConvertCommand extends AbstractCommand {

    // Created once in the constructor with LicenseReader.createDefault and used for both the
    // payload and the details of the same input.
    private final LicenseReader licenseService;

    ConvertCommand() {
        this.licenseService = LicenseReader.createDefault();
    }

    @SuppressWarnings("unused") // Used by Picocli
    @CommandLine.Parameters(
        index = "0",
        arity = "1",
        paramLabel = "<license-file>",
        description = "The license file to convert (use - to read from STDIN)")
    String licenseFile;

    // When -o is omitted, the default '-' sends the output to standard output, as the option's
    // description states.
    @SuppressWarnings("unused") // Used by Picocli
    @CommandLine.Option(names = {"-o", "--output"},
        paramLabel = "<output-file>",
        defaultValue = "-",
        description = "Where to write the converted license file (use - to write to STDOUT). Defaults to STDOUT.")
    String outputFile;

    @SuppressWarnings("unused") // Used by Picocli
    @CommandLine.Option(names = {"-f", "--format"},
        paramLabel = "<format>",
        required = true,
        description = "Format to convert license to (formats: standard, compact).")
    String format;

    @Override
    protected void execute() throws Exception {
        // The format is validated before any input is read, so a bad format fails even when the
        // license file is missing.
        var maybeLicenseFormat = LicenseFormat.fromDisplayName(format);
        if (maybeLicenseFormat.isEmpty()) {
            // Joins each LicenseFormat's display name with ', ' so the error shows every value -f
            // accepts.
            var supportedFormats = Arrays.stream(LicenseFormat.values())
                .map(formatOption -> formatOption.displayName)
                .collect(Collectors.joining(", "));
            throw CommandFailure.withMessage("Unknown format '" + format + "'. Supported formats are: " + supportedFormats + ".");
        }

        var licenseFormat = maybeLicenseFormat.get();

        // A null result means nothing was read; it becomes an error instead of reaching the
        // parser.
        String license = readInput(licenseFile, false);
        if (license == null) {
            throw CommandFailure.withMessage("No license provided.");
        }

        try {
            // Read the license file, parse out the payload and details, then re-encode it
            String converted = LicenseFileWriter.encode2(
                licenseService.toPayload(license),
                licenseFormat,
                licenseService.parseDetailsOrNone(license));
            // The file is written only after encoding succeeds, so a parse failure leaves the
            // output target untouched.
            writeToFile(outputFile, converted);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is mapped to a user message; other exceptions
            // propagate out of execute.
            throw CommandFailure.withMessage(e.getMessage());
        }
    }

    static class ConvertExamples extends CommandExamples {
        @Override
        public String[] examples() {
            return new String[]{
                "",
                "@|bold Docker Examples:|@",
                "      docker run --rm -it \\",
                "        -v \"/somewhere:/home:rw\" \\",
                "        gradle/gradle-enterprise-admin-cli \\",
                "        license convert gradle-enterprise.license \\",
                "        @|fg(yellow) --format=|@compact \\",
                "        @|fg(yellow) --output=|@compact.license"
            };
        }
    }
}
