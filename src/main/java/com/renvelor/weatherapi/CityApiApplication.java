/*
 * Boots the Spring application; component scanning from this package finds the controller and
 * service classes beneath it.
 */
package com.renvelor.weatherapi;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CityApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(CityApiApplication.class, args);
    }

}
