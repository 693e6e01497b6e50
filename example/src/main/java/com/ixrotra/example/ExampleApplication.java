/*
 * Starts the Spring Boot application, annotated with the core library's EnableRedisCaching, by
 * passing this class and the command-line arguments to SpringApplication.run.
 */
package com.ixrotra.example;

import com.ixrotra.core.common.annotation.EnableRedisCaching;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@EnableRedisCaching
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
