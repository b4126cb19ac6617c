/*
 * Integration tests that start the whole application and call the open-city-api endpoints over
 * HTTP through an injected WebTestClient. One test looks up a single zip, both known and unknown.
 * The other compares the full listing with the us.json classpath resource, matching on zip alone,
 * and checks every served temperature against a fixed range.
 */
package com.renvelor.weatherapi;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvelor.weatherapi.service.City;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.reactive.AutoConfigureWebTestClient;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.test.web.reactive.server.WebTestClient;

/**
 * Runs the service on a random port; the client waits long enough for the controller's 2-4 s delay.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureWebTestClient(timeout = "30s")
class CityApiApplicationTests {

    @Autowired
    private WebTestClient client;

    @Test
    void getCityAnswersTheCityOfAKnownZipAndNothingForAnUnknownOne() {
        client.get().uri("/open-city-api/60601").exchange()
                .expectStatus().isOk()
                .expectBody(City.class).value(c -> {
                    assertThat(c.getZip()).isEqualTo("60601");
                    assertThat(c.getName()).isEqualTo("Chicago");
                    // The temperature is not fixed, so only the inclusive range from 60 to 99 is
                    // checked.
                    assertThat(c.getTemperature()).isBetween(60, 99);
                });
        // An unknown zip still answers 200 with an empty body rather than an error status.
        client.get().uri("/open-city-api/00000").exchange()
                .expectStatus().isOk()
                .expectBody().isEmpty();
    }

    @Test
    void getAllAnswersEveryCityOfUsJsonWithATemperature() throws Exception {
        // The expected cities come from us.json on the test classpath, and only their zips are
        // used below.
        List<City> listed = new ObjectMapper().readValue(
                new ClassPathResource("us.json").getInputStream(), new TypeReference<List<City>>() { });
        List<City> served = client.get().uri("/open-city-api").exchange()
                .expectStatus().isOk()
                .expectBodyList(City.class).returnResult().getResponseBody();
        // Order is ignored but duplicates are not: each listed zip must be served exactly as often
        // as it appears.
        assertThat(served).extracting(City::getZip)
                .containsExactlyInAnyOrderElementsOf(listed.stream().map(City::getZip).toList());
        assertThat(served).allSatisfy(c -> assertThat(c.getTemperature()).isBetween(60, 99));
    }

}
