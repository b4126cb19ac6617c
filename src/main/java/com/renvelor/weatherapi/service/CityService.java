/*
 * Reads a JSON list of cities from a classpath resource once, when the class initialises, and
 * indexes it by zip. The lookups wrap that map in Reactor publishers that stamp a random
 * temperature on each city as it is emitted. The map and its City objects are shared by every
 * caller, so a temperature stays on the object until the next emission overwrites it.
 */
package com.renvelor.weatherapi.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Service
public class CityService {

    private static final String CONFIG_FILE_PATH = "us.json";
    /**
     * Static initialisation runs init exactly once; a thrown exception there fails class
     * initialisation, so the service cannot load.
     */
    private static final Map<String, City> CITY_MAP = init();

    private static Map<String, City> init() {
        try {
            var objectMapper = new ObjectMapper();
            InputStream inputStream = CityService.class.getClassLoader().getResourceAsStream(CONFIG_FILE_PATH);
            List<City> cities = objectMapper.readValue(
                    inputStream,
                    new TypeReference<List<City>>() { }
            );
            // toMap throws IllegalStateException if two cities share a zip, so zips in the
            // resource must be unique.
            return cities.stream()
                    .collect(Collectors.toMap(City::getZip, Function.identity()));
        } catch (IOException e) {
            // A static initialiser cannot throw checked exceptions, so read failures are rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
    public Mono<City> getCity(String zipcode){
        // A missing zip makes the supplier return null, which Mono.fromSupplier turns into an
        // empty Mono, so doOnNext is skipped. Temperatures fall in 60–99 because the upper bound
        // is exclusive.
        return Mono.fromSupplier(() -> CITY_MAP.get(zipcode))
                .doOnNext(c -> c.setTemperature(ThreadLocalRandom.current().nextInt(60, 100)));
    }

    public Flux<City> getAll(){
        // Emission order follows the HashMap's value order, which is unspecified rather than the
        // file's order.
        return Flux.fromIterable(CITY_MAP.values())
                .doOnNext(c -> c.setTemperature(ThreadLocalRandom.current().nextInt(60, 100)));
    }

}
