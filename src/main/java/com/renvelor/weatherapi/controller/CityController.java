/*
 * Exposes read-only endpoints under open-city-api that return one city by zip or all cities. Each
 * response is held back by a random delay before the service publisher is subscribed.
 */
package com.renvelor.weatherapi.controller;

import com.renvelor.weatherapi.service.City;
import com.renvelor.weatherapi.service.CityService;

import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@RestController
@RequestMapping("open-city-api")
public class CityController {

    @Autowired
    private CityService cityService;

    @GetMapping("{zip}")
    public Mono<City> getCity(@PathVariable String zip){
        // nextInt(2, 5) excludes its upper bound, so the wait is 2, 3 or 4 seconds, picked when
        // the method is called. then() drops the delay's tick and subscribes to the service Mono
        // only after the delay completes; an unknown zip makes it complete empty.
        return Mono.delay(Duration.ofSeconds(
                        ThreadLocalRandom.current().nextInt(2, 5)
                ))
                .then(this.cityService.getCity(zip));
    }

    @GetMapping
    public Flux<City> getAll(){
        // thenMany waits once, for the whole request, and then streams every city from the
        // service.
        return Mono.delay(Duration.ofSeconds(
                                ThreadLocalRandom.current().nextInt(2, 5)
                        ))
                .thenMany(this.cityService.getAll());
    }

}
